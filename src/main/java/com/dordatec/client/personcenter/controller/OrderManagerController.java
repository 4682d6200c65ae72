/*
 * Lists, pays for and deletes orders for OrderManagerActivity. Each of the four public methods
 * posts one manager request class through ActionController.postDate with its own inner listener.
 * Each listener casts the success object to the type its request returns before calling an
 * activity method. All four show a progress dialog in onStart. The list and delete listeners
 * remove it on success, and the pay listener passes the COrderResult straight to showPayResult.
 * Match orders are deleted by a CMatchTeamDBParam and venue orders by a CBaseStringIDParam.
 */
package com.dordatec.client.personcenter.controller;

import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.controller.ActionController;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.manager.SDS_DELETE_MANAGER_VENUE_ORDER;
import com.dordatec.client.manager.SDS_DEL_MACTH_SIGNUP;
import com.dordatec.client.manager.SDS_PERSONAL_GET_ORDER_LIST;
import com.dordatec.client.manager.SDS_UNION_TO_PAY;
import com.dordatec.client.personcenter.OrderManagerActivity;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.CBaseStringIDParam;
import calrebex.vo.base.match.CMatchTeamDBParam;
import calrebex.vo.base.order.COrderListResult;
import calrebex.vo.base.order.COrderResult;
import calrebex.vo.base.personal.CPersonalOrderParam;
import calrebex.vo.base.personal.CPersonalParam;

public class OrderManagerController {
	private OrderManagerActivity activity;
	
	public OrderManagerController(OrderManagerActivity activity) {
		this.activity=activity;
	}
	
	/**
	 * Takes a CPersonalParam like the other personal controllers, while the delete and pay calls
	 * each need their own parameter type.
	 */
	public void getDate(CPersonalParam params){
		ActionController.postDate(activity, SDS_PERSONAL_GET_ORDER_LIST.class, params, new OrderManagerListener(activity));
	}
	
	public void toPay(CPersonalOrderParam params){
		ActionController.postDate(activity, SDS_UNION_TO_PAY.class, params, new PayListener(activity));
	}
	
	public void getDeleteMatchOrder(CMatchTeamDBParam params){
		ActionController.postDate(activity, SDS_DEL_MACTH_SIGNUP.class, params, new MatchDeleteListener(activity));
	}
	
	/**
	 * Venue deletion reports through showDelMatchOrderResult, the same activity method that match
	 * deletion uses, so that method receives both outcomes.
	 */
	public void getDeleteVenueOrder(CBaseStringIDParam params){
		ActionController.postDate(activity, SDS_DELETE_MANAGER_VENUE_ORDER.class, params, new VenueDeleteListener(activity));
	}
	
	private class VenueDeleteListener extends BaseResultListener{
		public VenueDeleteListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}
		@Override
		public void onStart() {
			activity.showProgressDialog(false);
			super.onStart();
		}
		@Override
		public void onSuccess(Object obj) {
			// The dialog is removed before the cast, so a failing cast cannot leave it showing.
			activity.removeProgressDialog();
			CBaseResult result=(CBaseResult)obj;
			activity.showDelMatchOrderResult(result);
			super.onSuccess(obj);
		}
	}
	
	private class MatchDeleteListener extends BaseResultListener{
		public MatchDeleteListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}
		@Override
		public void onStart() {
			activity.showProgressDialog(false);
			super.onStart();
		}
		@Override
		public void onSuccess(Object obj) {
			activity.removeProgressDialog();
			CBaseResult result=(CBaseResult)obj;
			activity.showDelMatchOrderResult(result);
			super.onSuccess(obj);
		}
	}
	
	private class OrderManagerListener extends BaseResultListener{
		public OrderManagerListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}
		@Override
		public void onStart() {
			// The list fetch is the only request in this controller that passes true to
			// showProgressDialog.
			activity.showProgressDialog(true);
			super.onStart();
		}
		@Override
		public void onSuccess(Object obj) {
			activity.removeProgressDialog();
			COrderListResult result=(COrderListResult)obj;
			activity.showResult(result);
			super.onSuccess(obj);
		}
	}

	private class PayListener extends  BaseResultListener{
		public PayListener(CalreBexBaseActivity baseFragment) {
			super(baseFragment);
		}
		@Override
		public void onStart() {
			activity.showProgressDialog(false);
			super.onStart();
		}
		@Override
		public void onSuccess(Object obj) {
			// The result is cast to COrderResult rather than CBaseResult, so the activity receives
			// the order-level result type.
			COrderResult result=(COrderResult)obj;
			activity.showPayResult(result);
			super.onSuccess(obj);
		}
	}
	

}
