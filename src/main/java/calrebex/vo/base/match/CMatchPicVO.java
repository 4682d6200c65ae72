/*
 * Declares no fields of its own beyond the fixed serialization id.
 */
package calrebex.vo.base.match;

import calrebex.vo.base.CAbstractModel;

/**
 * 赛事图片。
 */
public class CMatchPicVO extends CAbstractModel {

	private static final long serialVersionUID = 195653983986322034L;

}
