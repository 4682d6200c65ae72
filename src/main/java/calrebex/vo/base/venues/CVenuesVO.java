/*
 * Holds one venue as a flat set of JavaBeans properties, each stored and returned as given with no
 * validation or derived values. Numeric data is split across types: bottomPrice, distance and the
 * coordinates are Doubles, and level and leadTime are Integers, all nullable. feeType,
 * reservation, promote, services and isAppointment are strings. Region appears only as
 * provinceMeaning, cityMeaning and areaMeaning text, beside a free-form address.
 */
package calrebex.vo.base.venues;

import calrebex.vo.base.CAbstractModel;

/**
 * A venue: name, sport, contact, address, region, price, level, location, services and booking data.
 */
public class CVenuesVO extends CAbstractModel {

	private static final long serialVersionUID = 7502543771016865929L;
	private Integer id;
	private String venuesName;
	private String sportsType;
	private String phone;
	private String address;
	private String introduce;
	private String notice;
	private String path;
	/**
	 * path and url are separate strings, and nothing here relates one to the other.
	 */
	private String url;
	private String provinceMeaning;
	private String cityMeaning;
	private String areaMeaning;
	private Double bottomPrice;
	/**
	 * level is a nullable Integer, and no range is enforced here.
	 */
	private Integer level;
	/**
	 * distance is a Double here but a String in CPlayApplyVO, so code that handles both must
	 * convert.
	 */
	private Double distance;
	private Double latitude;
	private Double longitude;
	private String feeType;
	private String reservation;
	private String promote;
	private String services;
	/**
	 * isAppointment is a String, not a Boolean. The getter getIsAppointment yields the bean
	 * property isAppointment, and tests on it compare text rather than a true or false value.
	 */
	private String isAppointment;
	/**
	 * leadTime is a nullable Integer whose unit is not fixed here, and unboxing it while unset
	 * throws NullPointerException.
	 */
	private Integer leadTime;

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getVenuesName() {
		return venuesName;
	}
	public void setVenuesName(String venuesName) {
		this.venuesName = venuesName;
	}
	public String getSportsType() {
		return sportsType;
	}
	public void setSportsType(String sportsType) {
		this.sportsType = sportsType;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getIntroduce() {
		return introduce;
	}
	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
	public String getNotice() {
		return notice;
	}
	public void setNotice(String notice) {
		this.notice = notice;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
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
	public Double getBottomPrice() {
		return bottomPrice;
	}
	public void setBottomPrice(Double bottomPrice) {
		this.bottomPrice = bottomPrice;
	}
	public Integer getLevel() {
		return level;
	}
	public void setLevel(Integer level) {
		this.level = level;
	}
	public Double getDistance() {
		return distance;
	}
	public void setDistance(Double distance) {
		this.distance = distance;
	}
	public Double getLatitude() {
		return latitude;
	}
	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}
	public Double getLongitude() {
		return longitude;
	}
	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}
	public String getFeeType() {
		return feeType;
	}
	public void setFeeType(String feeType) {
		this.feeType = feeType;
	}
	public String getReservation() {
		return reservation;
	}
	public void setReservation(String reservation) {
		this.reservation = reservation;
	}
	public String getPromote() {
		return promote;
	}
	public void setPromote(String promote) {
		this.promote = promote;
	}
	public String getServices() {
		return services;
	}
	public void setServices(String services) {
		this.services = services;
	}
	public String getIsAppointment() {
		return isAppointment;
	}
	public void setIsAppointment(String isAppointment) {
		this.isAppointment = isAppointment;
	}
	public Integer getLeadTime() {
		return leadTime;
	}
	public void setLeadTime(Integer leadTime) {
		this.leadTime = leadTime;
	}
}
