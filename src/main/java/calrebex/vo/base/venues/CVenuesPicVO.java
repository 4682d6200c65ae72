/*
 * Pairs a nullable Integer id with a picture path string through getters and setters, with no
 * logic.
 */
package calrebex.vo.base.venues;

import calrebex.vo.base.CAbstractModel;

/**
 * A picture of a venue.
 */
public class CVenuesPicVO extends CAbstractModel {

	private static final long serialVersionUID = -8090244175421494740L;
	private Integer id;
	private String path;

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
}
