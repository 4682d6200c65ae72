/*
 * Holds one package's details as flat properties with no logic. The two prices are Doubles and
 * salesCount is an Integer, while valid, openTime, notice, content and reservation are free
 * strings. The class derives nothing, so a consumer comparing originalPrice and discountPrice must
 * handle either one being null.
 */
package calrebex.vo.base.venues;

import calrebex.vo.base.CAbstractModel;

/**
 * A venue group-buy package: name, prices, sales, validity, usage time, notice and content.
 */
public class CVenuesPackageVO extends CAbstractModel {

	private static final long serialVersionUID = -8245691933003343334L;
	private Integer id;
	private String packageName;
	/**
	 * Both prices are nullable Doubles. As binary floating point, a difference such as 0.3 - 0.1
	 * comes out as 0.19999999999999998, not 0.2.
	 */
	private Double originalPrice;
	private Double discountPrice;
	/**
	 * salesCount is a nullable Integer, not an int, so an unset value reads as null.
	 */
	private Integer salesCount;
	/**
	 * valid and openTime are text, and no format is fixed here.
	 */
	private String valid;
	private String openTime;
	private String notice;
	private String content;
	private String path;
	private String reservation;

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getPackageName() {
		return packageName;
	}
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	public Double getOriginalPrice() {
		return originalPrice;
	}
	public void setOriginalPrice(Double originalPrice) {
		this.originalPrice = originalPrice;
	}
	public Double getDiscountPrice() {
		return discountPrice;
	}
	public void setDiscountPrice(Double discountPrice) {
		this.discountPrice = discountPrice;
	}
	public Integer getSalesCount() {
		return salesCount;
	}
	public void setSalesCount(Integer salesCount) {
		this.salesCount = salesCount;
	}
	public String getValid() {
		return valid;
	}
	public void setValid(String valid) {
		this.valid = valid;
	}
	public String getOpenTime() {
		return openTime;
	}
	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}
	public String getNotice() {
		return notice;
	}
	public void setNotice(String notice) {
		this.notice = notice;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public String getReservation() {
		return reservation;
	}
	public void setReservation(String reservation) {
		this.reservation = reservation;
	}
}
