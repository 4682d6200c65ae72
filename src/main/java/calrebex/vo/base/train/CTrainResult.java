/*
 * Result object that extends CBaseResult to carry one train record together with its picture list
 * and coach list. All three fields start null and are set independently through their own setters,
 * so a reader must expect any of them to be absent.
 */
package calrebex.vo.base.train;

import java.util.List;

import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.coach.CCoachVO;

public class CTrainResult extends CBaseResult{
	
	
	private static final long serialVersionUID = -8811922972581674162L;
	
	
	/**
	 * The single train these picture and coach lists accompany.
	 */
	private CTrainVO train;
	private List<CTrainPicVO>  picList;
	private List<CCoachVO> coachList;
	
	

	
	
	public CTrainVO getTrain() {
		return train;
	}
	public void setTrain(CTrainVO train) {
		this.train = train;
	}
	public List<CTrainPicVO> getPicList() {
		return picList;
	}
	public void setPicList(List<CTrainPicVO> picList) {
		this.picList = picList;
	}
	public List<CCoachVO> getCoachList() {
		return coachList;
	}
	public void setCoachList(List<CCoachVO> coachList) {
		this.coachList = coachList;
	}
	
	
	

}
