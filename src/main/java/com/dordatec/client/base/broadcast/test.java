/*
 * Standalone entry point that only prints a fixed string.
 */
package com.dordatec.client.base.broadcast;

public class test {
    public static void main(String[] args){
        System.out.println("fwefwe");
    }

}
