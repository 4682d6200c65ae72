/*
 * Declares one method that maps an adapter position to a layout resource id.
 */
package com.dordatec.client.find.swipdelete.intef;

public interface SwipeAdapterInterface {

    int getSwipeLayoutResourceId(int position);
}
