/*
 * Presents a user's profile as a flat model: name, avatar path, gender name, age and birthday,
 * contact data, body data, region codes with their ...Meaning texts, likes, points and a
 * last-modified time. Accessors store and return values without computing or checking anything.
 * Derived-looking fields such as age are therefore only as current as whatever set them.
 */
package calrebex.vo.base.personal;

import java.util.Date;

import calrebex.vo.base.CAbstractModel;

/**
 * A user's profile: name, avatar, gender, age, contact data, region, body data, likes and points.
 */
public class CPersonalVO extends CAbstractModel {

	private static final long serialVersionUID = -6316766764456819188L;
	private Integer uid;
	private String userName;
	private String iconPath;
	private String genderName;
	/**
	 * age and birthday are independent fields. Setting birthday does not update age, so a birthday
	 * string that works out to 30 years leaves age at whatever was set before, or null.
	 */
	private Integer age;
	/**
	 * A String here, unlike the Date in the profile save parameter, so converting between the two
	 * happens outside this class.
	 */
	private String birthday;
	private String email;
	private String mobile;
	private String height;
	private String weight;
	/**
	 * Each region code has a matching ...Meaning text, such as city and cityMeaning, and a pair is
	 * consistent only if both setters are called.
	 */
	private String province;
	private String provinceMeaning;
	private String city;
	private String cityMeaning;
	private String area;
	private String areaMeaning;
	private String addr;
	private String sign;
	private String loveSports;
	/**
	 * loveSports and loveSportsMeaning follow the same pair pattern as the region fields.
	 */
	private String loveSportsMeaning;
	private String loveClub;
	private String loveStar;
	/**
	 * Boxed Integer, so points may be null, and unboxing it for arithmetic without a null check
	 * throws.
	 */
	private Integer integral;
	/**
	 * The only Date field. The setter keeps the caller's reference and the getter returns the same
	 * object, so mutating that object changes this profile's value too.
	 */
	private Date lmodifytime;

	public Integer getUid() {
		return uid;
	}
	public void setUid(Integer uid) {
		this.uid = uid;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getIconPath() {
		return iconPath;
	}
	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}
	public String getGenderName() {
		return genderName;
	}
	public void setGenderName(String genderName) {
		this.genderName = genderName;
	}
	public Integer getAge() {
		return age;
	}
	public void setAge(Integer age) {
		this.age = age;
	}
	public String getBirthday() {
		return birthday;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getHeight() {
		return height;
	}
	public void setHeight(String height) {
		this.height = height;
	}
	public String getWeight() {
		return weight;
	}
	public void setWeight(String weight) {
		this.weight = weight;
	}
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public String getProvinceMeaning() {
		return provinceMeaning;
	}
	public void setProvinceMeaning(String provinceMeaning) {
		this.provinceMeaning = provinceMeaning;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getCityMeaning() {
		return cityMeaning;
	}
	public void setCityMeaning(String cityMeaning) {
		this.cityMeaning = cityMeaning;
	}
	public String getArea() {
		return area;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public String getAreaMeaning() {
		return areaMeaning;
	}
	public void setAreaMeaning(String areaMeaning) {
		this.areaMeaning = areaMeaning;
	}
	public String getAddr() {
		return addr;
	}
	public void setAddr(String addr) {
		this.addr = addr;
	}
	public String getSign() {
		return sign;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
	public String getLoveSports() {
		return loveSports;
	}
	public void setLoveSports(String loveSports) {
		this.loveSports = loveSports;
	}
	public String getLoveSportsMeaning() {
		return loveSportsMeaning;
	}
	public void setLoveSportsMeaning(String loveSportsMeaning) {
		this.loveSportsMeaning = loveSportsMeaning;
	}
	public String getLoveClub() {
		return loveClub;
	}
	public void setLoveClub(String loveClub) {
		this.loveClub = loveClub;
	}
	public String getLoveStar() {
		return loveStar;
	}
	public void setLoveStar(String loveStar) {
		this.loveStar = loveStar;
	}
	public Integer getIntegral() {
		return integral;
	}
	public void setIntegral(Integer integral) {
		this.integral = integral;
	}
	public Date getLmodifytime() {
		return lmodifytime;
	}
	public void setLmodifytime(Date lmodifytime) {
		this.lmodifytime = lmodifytime;
	}
}
