/*
 * File record with an owner uid, a type, a path and name parts, plus a list of further CYzFileVO
 * objects, so one instance can act as a single file or as a container of files.
 */
package calrebex.vo.base.common;

import java.util.List;

import calrebex.vo.base.CAbstractModel;

/**
 * 上传或展示的图片文件，也作为一组图片的容器
 */
public class CYzFileVO extends CAbstractModel {

	private static final long serialVersionUID = -271168649857066033L;
	private Integer id;
	private Integer uid;
	private String type;
	private String path;
	private String filename;
	private String filenameExt;
	/**
	 * pics has the enclosing type, so nesting can go to any depth and each nested item has its own
	 * pics, null unless set; code that walks it recursively must handle null at every level.
	 */
	private List<CYzFileVO> pics;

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
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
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
	public List<CYzFileVO> getPics() {
		return pics;
	}
	public void setPics(List<CYzFileVO> pics) {
		this.pics = pics;
	}
}
