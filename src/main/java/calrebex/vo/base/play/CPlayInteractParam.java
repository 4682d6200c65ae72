/*
 * Gathers every field that any interaction request might carry into one class, so a given request
 * fills only the fields it needs and leaves the rest null. Identifiers are all Integer,
 * interactTime is a java.util.Date, and a single CYzFileVO carries an attached file. The class
 * itself has no validation and no rule linking one field to another.
 */
package calrebex.vo.base.play;

import java.util.Date;

import calrebex.vo.base.CBaseParam;
import calrebex.vo.base.common.CYzFileVO;

/**
 * Request parameter for a like, comment, reply or venue review and for deleting one.
 */
public class CPlayInteractParam extends CBaseParam {

	private static final long serialVersionUID = 214833741388710205L;
	/**
	 * userId and uid sit alongside playId, matchId, parentId, vid and oid. Each is an independent
	 * nullable Integer, so a consumer must read only the ones its kind of request needs.
	 */
	private Integer id;
	private Integer userId;
	private Integer uid;
	private Integer playId;
	private Integer matchId;
	private Integer parentId;
	private Integer vid;
	private Integer oid;
	private String type;
	private String message;
	private String content;
	/**
	 * level is a nullable Integer, and no range is enforced here.
	 */
	private Integer level;
	/**
	 * Date is mutable and the setter keeps the same instance, so changing the passed Date
	 * afterwards changes this field too.
	 */
	private Date interactTime;
	private CYzFileVO file;

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getUserId() {
		return userId;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	public Integer getUid() {
		return uid;
	}
	public void setUid(Integer uid) {
		this.uid = uid;
	}
	public Integer getPlayId() {
		return playId;
	}
	public void setPlayId(Integer playId) {
		this.playId = playId;
	}
	public Integer getMatchId() {
		return matchId;
	}
	public void setMatchId(Integer matchId) {
		this.matchId = matchId;
	}
	public Integer getParentId() {
		return parentId;
	}
	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}
	public Integer getVid() {
		return vid;
	}
	public void setVid(Integer vid) {
		this.vid = vid;
	}
	public Integer getOid() {
		return oid;
	}
	public void setOid(Integer oid) {
		this.oid = oid;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public Integer getLevel() {
		return level;
	}
	public void setLevel(Integer level) {
		this.level = level;
	}
	public Date getInteractTime() {
		return interactTime;
	}
	public void setInteractTime(Date interactTime) {
		this.interactTime = interactTime;
	}
	public CYzFileVO getFile() {
		return file;
	}
	public void setFile(CYzFileVO file) {
		this.file = file;
	}
}
