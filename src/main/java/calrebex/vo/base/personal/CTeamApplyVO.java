package calrebex.vo.base.personal;

import calrebex.vo.base.CAbstractModel;

/**
 * One team application in the personal team list.
 */
public class CTeamApplyVO extends CAbstractModel {

	private static final long serialVersionUID = 6148210021133497865L;
}
