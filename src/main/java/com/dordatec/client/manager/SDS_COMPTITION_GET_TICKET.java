/*
 * Requests match ticket data on a background thread and reads the reply as a CMatchTicketResult. A
 * non-null reply with status "success" is reported and then saved locally as JSON under the action
 * key.
 */
package com.dordatec.client.manager;

import com.dordatec.client.base.mananger.BaseManager;
import com.dordatec.client.util.UtilGsonTransform;

import calrebex.vo.base.match.CMatchTicketResult;

public class SDS_COMPTITION_GET_TICKET extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			CMatchTicketResult cMatchTicketResult = null;
			String url_map_action = "SDS_COMPTITION_GET_TICKET";

			@Override
			public void run() {
				try {
					cMatchTicketResult = getResultWeb(
							url_map_action, CMatchTicketResult.class);
					if (cMatchTicketResult != null
							&& "success".equals(cMatchTicketResult
									.getStatusCode())) {
						sendDataSuccess(cMatchTicketResult);
						// Saving follows the callback, so a storage or serialization error cannot
						// stop delivery.
						setResultLocal(url_map_action,
								UtilGsonTransform.toJson(cMatchTicketResult));
					}

				} catch (Exception e) {
					e.printStackTrace();
					// Failure is reported only when the exception left the result unassigned.
					if (cMatchTicketResult == null) {
						sendDataFailure(cMatchTicketResult);
					}
				}
			};
		}.start();
	}

}
