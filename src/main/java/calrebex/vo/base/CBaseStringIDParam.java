/*
 * Request parameter that adds four optional fields on top of the base info, each a reference that
 * stays null until its setter is called.
 */
package calrebex.vo.base;

/**
 * 描述：只带一个字符串id的请求参数
 */
public class CBaseStringIDParam extends CBaseParam {

	private static final long serialVersionUID = 2286307745196524386L;
	private String id;
	/**
	 * userId is a boxed Integer, so it stays null when not set, and unboxing getUserId() into an
	 * int then throws NullPointerException.
	 */
	private Integer userId;
	private String userName;
	private String type;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public Integer getUserId() {
		return userId;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
}
