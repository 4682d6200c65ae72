/*
 * Stand-in for the item model of dodola's waterfall-list sample (stubs/). The app only names it as
 * the element type of a list it never fills; its rows are the matches it shows.
 */
package com.dodola.model;

public class DuitangInfo {
}
