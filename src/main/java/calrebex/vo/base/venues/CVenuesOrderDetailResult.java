/*
 * Result object that extends CBaseResult to bundle an order, its detail lines, the venue it
 * belongs to, that venue's file list and one venue package. Each field is independent and set
 * through its own setter. Callers fill only the parts they have, so readers must handle nulls.
 */
package calrebex.vo.base.venues;

import java.util.List;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.common.CYzFileVO;
import calrebex.vo.base.order.COrderVO;

public class CVenuesOrderDetailResult extends CBaseResult{

	/**
	 * Holds the same value as CVenuesListResult; the value only matters for Java serialization of
	 * this class.
	 */
	private static final long serialVersionUID = -6921087787369359604L;
	private List<COrderDetailVO> detailOrder;
	private COrderVO order;
	private CVenuesVO venues;
	private List<CYzFileVO> venuesPicList;
	/**
	 * Holds a single package object, not a list, despite the plural name.
	 */
	private CVenuesPackageVO venuesPackages;
	
	
	
	
	public CVenuesPackageVO getVenuesPackages() {
		return venuesPackages;
	}
	public void setVenuesPackages(CVenuesPackageVO venuesPackages) {
		this.venuesPackages = venuesPackages;
	}
	public List<COrderDetailVO> getDetailOrder() {
		return detailOrder;
	}
	public void setDetailOrder(List<COrderDetailVO> detailOrder) {
		this.detailOrder = detailOrder;
	}
	public COrderVO getOrder() {
		return order;
	}
	public void setOrder(COrderVO order) {
		this.order = order;
	}
	
	public CVenuesVO getVenues() {
		return venues;
	}
	public void setVenues(CVenuesVO venues) {
		this.venues = venues;
	}
	public List<CYzFileVO> getVenuesPicList() {
		return venuesPicList;
	}
	public void setVenuesPicList(List<CYzFileVO> venuesPicList) {
		this.venuesPicList = venuesPicList;
	}
	
	
	
	
	

}
