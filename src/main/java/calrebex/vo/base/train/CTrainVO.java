/*
 * Holds one training listing as flat JavaBeans properties with no logic. id and number are
 * nullable Integers, and everything else is a string, including trainTime and fee, so no date or
 * money arithmetic happens here. Region appears only as provinceMeaning and cityMeaning text, with
 * no code fields beside them.
 */
package calrebex.vo.base.train;

import calrebex.vo.base.CAbstractModel;

/**
 * 培训信息
 */
public class CTrainVO extends CAbstractModel {

	private static final long serialVersionUID = -4710369455039205832L;
	private Integer id;
	private String name;
	private String path;
	private String trainTime;
	/**
	 * fee is text, so summing or comparing fees needs parsing first.
	 */
	private String fee;
	/**
	 * number is an Integer and may be null, and no range is checked.
	 */
	private Integer number;
	private String address;
	private String phone;
	private String introduce;
	private String provinceMeaning;
	private String cityMeaning;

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
	public String getTrainTime() {
		return trainTime;
	}
	public void setTrainTime(String trainTime) {
		this.trainTime = trainTime;
	}
	public String getFee() {
		return fee;
	}
	public void setFee(String fee) {
		this.fee = fee;
	}
	public Integer getNumber() {
		return number;
	}
	public void setNumber(Integer number) {
		this.number = number;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getIntroduce() {
		return introduce;
	}
	public void setIntroduce(String introduce) {
		this.introduce = introduce;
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
}
