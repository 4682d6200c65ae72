/*
 * Result object that bundles one message entry with three lists on top of the base result:
 * comments, agrees and replies. All three lists hold the same element type, so only the field they
 * are stored in tells them apart, and a value passed to the wrong setter would not be caught by
 * the compiler.
 */
package calrebex.vo.base.find.time;

import java.util.List;

import calrebex.vo.base.CBaseResult;

public class CTimeDetailsResult extends CBaseResult {

	private CTimeListVO message;
	private List<CTimeArgeeOrPLVO> comments;
	private List<CTimeArgeeOrPLVO> agree;
	private List<CTimeArgeeOrPLVO> reply;

	public List<CTimeArgeeOrPLVO> getReply() {
		return reply;
	}

	public void setReply(List<CTimeArgeeOrPLVO> reply) {
		this.reply = reply;
	}

	public List<CTimeArgeeOrPLVO> getAgree() {
		return agree;
	}

	public void setAgree(List<CTimeArgeeOrPLVO> agree) {
		this.agree = agree;
	}

	public List<CTimeArgeeOrPLVO> getComments() {
		return comments;
	}

	public void setComments(List<CTimeArgeeOrPLVO> comments) {
		this.comments = comments;
	}

	public CTimeListVO getMessage() {
		return message;
	}

	public void setMessage(CTimeListVO message) {
		this.message = message;
	}

}
