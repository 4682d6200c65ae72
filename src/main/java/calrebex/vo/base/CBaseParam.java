/*
 * Base request parameter that holds one CBaseInfo reference, given either through the one-argument
 * constructor or through setBaseInfo; the no-argument constructor leaves it null.
 */
package calrebex.vo.base;

/**
 * 描述：所有请求参数的基类，ActionController 在发送前填入 baseInfo
 */
public class CBaseParam extends CAbstractModel {

	private static final long serialVersionUID = -3055349436131853271L;
	private CBaseInfo baseInfo;

	public CBaseParam() {
	}

	public CBaseParam(CBaseInfo baseInfo) {
		this.baseInfo = baseInfo;
	}

	public CBaseInfo getBaseInfo() {
		return baseInfo;
	}
	public void setBaseInfo(CBaseInfo baseInfo) {
		this.baseInfo = baseInfo;
	}
}
