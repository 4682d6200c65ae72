/*
 * Holds the device, app and user fields that each request carries, as flat private fields with one
 * getter and one setter per field and no logic between them. Values are only stored and returned;
 * nothing is checked, trimmed or normalised.
 */
package calrebex.vo.base;

/**
 * 描述：每次请求都带上的设备和用户信息
 */
public class CBaseInfo extends CAbstractModel {

	private static final long serialVersionUID = 4710256512402583041L;
	private String imei;
	private String version;
	private String model;
	/**
	 * imageWidth and imageHeight are primitive ints, so an instance that never had them set
	 * reports 0 rather than null, and callers cannot tell an unset value from a real zero.
	 */
	private int imageWidth;
	private int imageHeight;
	private String device;
	private String channel;
	private String product;
	private String packageName;
	/**
	 * user_id is a primitive int that reads 0 when never set, unlike the boxed Integer user ids
	 * used by the parameter classes.
	 */
	private int user_id;
	private String ip;
	private String token;

	public String getImei() {
		return imei;
	}
	public void setImei(String imei) {
		this.imei = imei;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getModel() {
		return model;
	}
	public void setModel(String model) {
		this.model = model;
	}
	public int getImageWidth() {
		return imageWidth;
	}
	public void setImageWidth(int imageWidth) {
		this.imageWidth = imageWidth;
	}
	public int getImageHeight() {
		return imageHeight;
	}
	public void setImageHeight(int imageHeight) {
		this.imageHeight = imageHeight;
	}
	public String getDevice() {
		return device;
	}
	public void setDevice(String device) {
		this.device = device;
	}
	public String getChannel() {
		return channel;
	}
	public void setChannel(String channel) {
		this.channel = channel;
	}
	public String getProduct() {
		return product;
	}
	public void setProduct(String product) {
		this.product = product;
	}
	public String getPackageName() {
		return packageName;
	}
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	public int getUser_id() {
		return user_id;
	}
	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}
	public String getIp() {
		return ip;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
}
