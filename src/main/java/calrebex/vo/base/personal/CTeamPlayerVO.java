package calrebex.vo.base.personal;

import calrebex.vo.base.CAbstractModel;

/**
 * One player of a team in the personal team player list.
 */
public class CTeamPlayerVO extends CAbstractModel {

	private static final long serialVersionUID = 7728589558493128265L;
}
