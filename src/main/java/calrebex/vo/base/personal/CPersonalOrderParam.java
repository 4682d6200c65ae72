package calrebex.vo.base.personal;

import calrebex.vo.base.CBaseParam;

/**
 * Request parameter for paying an existing order, by order id and order number.
 */
public class CPersonalOrderParam extends CBaseParam {

	private static final long serialVersionUID = 3469721650628295359L;
	private Integer id;
	private String orderNum;

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getOrderNum() {
		return orderNum;
	}
	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}
}
