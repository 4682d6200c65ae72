/*
 * Result object that extends CBaseResult with one list of train records, read and written through
 * a plain getter and setter pair.
 */
package calrebex.vo.base.train;

import java.util.List;

import calrebex.vo.base.CBaseResult;

public class CTrainListResult extends CBaseResult{

	
	private static final long serialVersionUID = 6039095107936615649L;
	
	private List<CTrainVO> trainList;
	public List<CTrainVO> getTrainList() {
		return trainList;
	}
	public void setTrainList(List<CTrainVO> trainList) {
		this.trainList = trainList;
	}
	

}
