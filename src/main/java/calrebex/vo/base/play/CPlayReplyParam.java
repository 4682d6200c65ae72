/*
 * Carries the inputs for several reply-side actions in one object, and each action reads its own
 * subset while the rest stay null. filename, filenameExt and path are three separate strings, and
 * nothing here joins or checks them.
 */
package calrebex.vo.base.play;

import calrebex.vo.base.CBaseParam;

/**
 * Request parameter for accepting or cancelling a challenge, uploading a fight result and adding or deleting a show picture.
 */
public class CPlayReplyParam extends CBaseParam {

	private static final long serialVersionUID = -8645825092323341980L;
	private Integer id;
	private Integer uid;
	/**
	 * type with typeId names a target in the same way as in CPlayInsertPhotosShowParam, and the
	 * pair is not validated.
	 */
	private String type;
	private Integer typeId;
	private String filename;
	private String filenameExt;
	private String path;
	private String results;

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
	public String getFilename() {
		return filename;
	}
	public void setFilename(String filename) {
		this.filename = filename;
	}
	public String getFilenameExt() {
		return filenameExt;
	}
	public void setFilenameExt(String filenameExt) {
		this.filenameExt = filenameExt;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public String getResults() {
		return results;
	}
	public void setResults(String results) {
		this.results = results;
	}
}
