/*
 * Returns one ticket number string inside a CBaseResult. It remains null until setTicketnumber is
 * called.
 */
package calrebex.vo.base.match;

import calrebex.vo.base.CBaseResult;

public class CMatchTicketResult extends	 CBaseResult {  
    
    private static final long serialVersionUID = 6002123750871573380L;
    private String ticketnumber;
    public String getTicketnumber() {
        return ticketnumber;
    }
    public void setTicketnumber(String ticketnumber) {
        this.ticketnumber = ticketnumber;
    }	
	
    
}
