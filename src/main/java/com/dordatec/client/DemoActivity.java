/*
 * Screen that, on creation, inflates the main layout, registers itself through
 * `CalreBexApplication.addActivity`, and then builds a `CBaseParam` in `getDate`.
 */
package com.dordatec.client;

import android.os.Bundle;

import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;

import calrebex.vo.base.CBaseParam;

public class DemoActivity extends CalreBexBaseActivity {
	//demo测试数据
    private	DemoController controller ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Runs after `setContentView`, so the activity is registered only once its layout is in
        // place.
        CalreBexApplication.getInstance().addActivity(this);
        getDate();
    }

    private void getDate(){

        // The parameter object is local and is dropped when the method returns.
        CBaseParam param=new CBaseParam();
    }
}
