/*
 * Invite record with uid, fuid, type and relationId, all stored as given.
 */
package calrebex.vo.base.fight;

import calrebex.vo.base.CAbstractModel;

/**
 * 约战邀请的好友
 */
public class CInviteFriendVO extends CAbstractModel {

	private static final long serialVersionUID = 2017699349413298147L;
	private Integer uid;
	/**
	 * uid and fuid are both boxed Integers, and nothing in the class requires that they differ or
	 * that either is set.
	 */
	private Integer fuid;
	private String type;
	private Integer relationId;

	public Integer getUid() {
		return uid;
	}

	public void setUid(Integer uid) {
		this.uid = uid;
	}

	public Integer getFuid() {
		return fuid;
	}

	public void setFuid(Integer fuid) {
		this.fuid = fuid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Integer getRelationId() {
		return relationId;
	}

	public void setRelationId(Integer relationId) {
		this.relationId = relationId;
	}
}
