/*
 * Extends CBaseResult with two separate lists of COrderVO, one for each kind of order. Each list
 * is filled and read only through its own getter and setter, and either one stays null until it is
 * set.
 */
package calrebex.vo.base.order;

import java.util.List;

import calrebex.vo.base.CBaseResult;

public class COrderListResult extends CBaseResult{

	private static final long serialVersionUID = 6073502844649345471L;
	
	/**
	 * Both lists hold the same COrderVO type, so the kind of order is known only from which field
	 * it sits in.
	 */
	private List<COrderVO> venuesOrdersList;//活动订单
	
	private List<COrderVO> matchOrderList;//比赛订单

	public List<COrderVO> getVenuesOrdersList() {
		return venuesOrdersList;
	}

	public void setVenuesOrdersList(List<COrderVO> venuesOrdersList) {
		this.venuesOrdersList = venuesOrdersList;
	}

	public List<COrderVO> getMatchOrderList() {
		return matchOrderList;
	}

	public void setMatchOrderList(List<COrderVO> matchOrderList) {
		this.matchOrderList = matchOrderList;
	}
	
	
}
