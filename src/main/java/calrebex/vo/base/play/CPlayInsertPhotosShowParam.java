/*
 * Bundles the uploading user's uid, a type with its typeId, and the list of CYzFileVO pictures
 * into one request object. type and typeId together pick the target, and nothing here checks that
 * they agree.
 */
package calrebex.vo.base.play;

import java.util.List;

import calrebex.vo.base.CBaseParam;
import calrebex.vo.base.common.CYzFileVO;

/**
 * Request parameter for uploading show pictures of a fight or a team.
 */
public class CPlayInsertPhotosShowParam extends CBaseParam {

	private static final long serialVersionUID = 1089047930867009877L;
	private Integer uid;
	private String type;
	private Integer typeId;
	/**
	 * The list is stored by reference, not copied, and may be null.
	 */
	private List<CYzFileVO> pics;

	public Integer getUid() {
		return uid;
	}
	public void setUid(Integer uid) {
		this.uid = uid;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public Integer getTypeId() {
		return typeId;
	}
	public void setTypeId(Integer typeId) {
		this.typeId = typeId;
	}
	public List<CYzFileVO> getPics() {
		return pics;
	}
	public void setPics(List<CYzFileVO> pics) {
		this.pics = pics;
	}
}
