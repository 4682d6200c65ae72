package calrebex.vo.base;

import java.io.Serializable;

/**
 * All framework models should use this class as base class if the content of this VO is fixed
 * 
 */
public abstract class CAbstractModel implements Serializable {

}
