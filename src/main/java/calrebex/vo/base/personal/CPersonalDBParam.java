/*
 * Carries the fields of a profile save request on top of the shared parameter base: region codes
 * with their ...Meaning texts, birthday, body data, likes, avatar, id and uid. Setters store
 * values as given, with no validation or cross-field checks, and getters hand them back unchanged.
 */
package calrebex.vo.base.personal;

import java.util.Date;

import calrebex.vo.base.CBaseParam;

/**
 * Request parameter for saving a user's profile (name, gender, region, birthday, body data, likes, avatar) or deleting a message by id.
 */
public class CPersonalDBParam extends CBaseParam {

	private static final long serialVersionUID = 1861838593770453615L;
	/**
	 * id and uid are separate boxed values. Either may be null, and nothing here ties one to the
	 * other.
	 */
	private Integer id;
	private Integer uid;
	private String userName;
	private String gender;
	/**
	 * Each region level comes as a pair of fields, such as province and provinceMeaning. Setting
	 * one leaves the other untouched, so a caller that changes province must also set
	 * provinceMeaning to keep the pair matched.
	 */
	private String province;
	private String provinceMeaning;
	private String city;
	private String cityMeaning;
	private String area;
	private String areaMeaning;
	/**
	 * Held as java.util.Date, while the profile view keeps birthday as a String. The setter stores
	 * the caller's Date reference, so later changes to that object show through getBirthday.
	 */
	private Date birthday;
	/**
	 * Height and weight are strings, so units and number format are left to the caller.
	 */
	private String height;
	private String weight;
	private String loveSports;
	private String loveClub;
	private String loveStar;
	private String addr;
	private String sign;
	/**
	 * icon and iconPath are two separate strings, and setting one does not change the other.
	 */
	private String icon;
	private String iconPath;

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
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
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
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
	public Date getBirthday() {
		return birthday;
	}
	public void setBirthday(Date birthday) {
		this.birthday = birthday;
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
	public String getLoveSports() {
		return loveSports;
	}
	public void setLoveSports(String loveSports) {
		this.loveSports = loveSports;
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
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getIconPath() {
		return iconPath;
	}
	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}
}
