/*
 * Club data as eleven independent fields with getters and setters; nothing is computed, validated
 * or linked between fields, so each value is whatever the last setter stored.
 */
package calrebex.vo.base.club;

import calrebex.vo.base.CAbstractModel;

/**
 * 俱乐部信息
 */
public class CClubVO extends CAbstractModel {

	private static final long serialVersionUID = 6367813011462208502L;
	private Integer id;
	private String name;
	private String path;
	/**
	 * contact and mobile are separate Strings with no format check.
	 */
	private String contact;
	private String mobile;
	/**
	 * provinceMeaning, cityMeaning and areaMeaning are three separate Strings; the class never
	 * joins them, so any text that shows all three, together with place, must combine them itself.
	 */
	private String provinceMeaning;
	private String cityMeaning;
	private String areaMeaning;
	private String place;
	/**
	 * createtime is a String, not a date type, so sorting or comparing by time requires parsing it
	 * first; plain String comparison orders correctly only when the format is fixed-width.
	 */
	private String createtime;
	private String introduce;

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public String getContact() {
		return contact;
	}
	public void setContact(String contact) {
		this.contact = contact;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getProvinceMeaning() {
		return provinceMeaning;
	}
	public void setProvinceMeaning(String provinceMeaning) {
		this.provinceMeaning = provinceMeaning;
	}
	public String getCityMeaning() {
		return cityMeaning;
	}
	public void setCityMeaning(String cityMeaning) {
		this.cityMeaning = cityMeaning;
	}
	public String getAreaMeaning() {
		return areaMeaning;
	}
	public void setAreaMeaning(String areaMeaning) {
		this.areaMeaning = areaMeaning;
	}
	public String getPlace() {
		return place;
	}
	public void setPlace(String place) {
		this.place = place;
	}
	public String getCreatetime() {
		return createtime;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public String getIntroduce() {
		return introduce;
	}
	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
}
