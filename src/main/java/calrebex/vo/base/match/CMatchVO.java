/*
 * Describes one match as a flat bean of strings and numbers, extending CAbstractModel. Many values
 * come in pairs of a stored code and a display text, such as province and provinceMeaning,
 * matchType and matchTypeName, or isHot and isHotName. Each half of a pair is set separately, and
 * nothing keeps the two in step. Dates and times are plain strings with no parsing, so their
 * format is whatever the caller supplies. Boxed fields start null, the two int fields start at 0,
 * and no accessor checks or converts its value.
 */
package calrebex.vo.base.match;

import calrebex.vo.base.CAbstractModel;

public class CMatchVO extends CAbstractModel {
	/**
	 * Fixed serialization id; if instances are serialized, changing it makes previously written
	 * forms fail to deserialize.
	 */
	private static final long serialVersionUID = 1228059249103316527L;
	/**
	 * Boxed Integer, null until setId is called, which callers can test for.
	 */
	private  Integer id;
	private  String  matchName;
	/**
	 * matchLogo and matchPath are separate strings; setting one does not fill in the other.
	 */
	private  String  matchLogo;
	private  String  matchPath;
	/**
	 * Start and end dates are free-form strings. No ordering between them is enforced here, so an
	 * endDate before startDate is accepted.
	 */
	private  String 	startDate;
	private  String 	endDate;
	/**
	 * Holds a code value; the matching provinceMeaning text is set on its own and is not derived
	 * from it. The same holds for city and area below.
	 */
	private  String 	province;
	private  String   provinceMeaning;
	private  String 	city;
	private  String   cityMeaning;
	private  String 	area;
	private  String   areaMeaning;
	private  String   chief;
	private  String   hosted;
	private  String   contact;
	private  String   phone;
	/**
	 * processUrl and processPath are stored independently; neither is built from the other.
	 */
	private  String   processUrl;
	private  String   processPath;
	/**
	 * Both amounts are boxed Double and null until set, and unboxing a null one throws
	 * NullPointerException. As binary floating point, they cannot hold every decimal amount
	 * exactly.
	 */
	private  Double	registrationFee;
	private  Double	cashPledge;
	private  String   rules;
	private  String   introduction;
	private  String   notice;
	private  String   place;
	private String   matchType;
	private String	matchTypeName;
	/**
	 * matchStatus and matchStatusCode are two independent strings; this class does not relate one
	 * to the other.
	 */
	private String 	matchStatus;
	private String   matchStatusCode;
	private String   sportsType;
	private String   sportsTypeMeaning ;
	private String   matchPeople;
	private String   matchPeopleMeaning;
	/**
	 * A string flag rather than a boolean, so its values are whatever codes callers agree on.
	 */
	private String 	needSignUpForm;
	/**
	 * Primitive int, so it defaults to 0 and cannot show that no value was set, unlike the Integer
	 * signupNum below.
	 */
	private int 	registrationNumber;
	private String   signUpType;
    private String  signUpDate;
	private String  isVerify;
	private String 	score;
	private String result;
	/**
	 * rows and page are boxed and null unless a caller sets them. No range is checked, so zero or
	 * negative values are stored as given.
	 */
	private Integer  rows;
	private Integer  page;
    private  String  signUpName;
    /**
     * signUpName, signUpExt and signUpPath are three separate strings, none built from another
     * here.
     */
    private  String  signUpExt;
    private  String  signUpPath;
    /**
     * The year is kept as a string and is not derived from startDate.
     */
    private String   matchYear;
    private String   isHot;
    private String   isHotName;
    /**
     * Another string-valued flag; like isVerify and isHot, it has no default.
     */
    private String  isValidate;
    /**
     * customUrl and customPath, like the index and detail logo and path pairs below, are stored
     * independently.
     */
    private String customUrl;
    private String customPath;
    private String matchIndexLogo;
    private String matchIndexPath;
    private String matchDetailLogo;
    private String matchDetailPath;
    /**
     * An Integer count that may be null, held apart from registrationNumber; neither is updated
     * from the other.
     */
    private Integer signupNum;
    /**
     * An int, so 0 when unset; nothing here compares it with signupNum or registrationNumber.
     */
    private int maxUser;
   
    
   
    private String payTime;//支付时间
    /**
     * Boxed, so it stays null until setSignUpId is called.
     */
    private Integer signUpId;//报名Id 
	private String verifyTime;//审核时间
    
    
    
   
	public Integer getSignUpId() {
		return signUpId;
	}
	public void setSignUpId(Integer signUpId) {
		this.signUpId = signUpId;
	}
	public String getVerifyTime() {
		return verifyTime;
	}
	public void setVerifyTime(String verifyTime) {
		this.verifyTime = verifyTime;
	}
	public String getPayTime() {
        return payTime;
    }
    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }
    public String getMatchIndexLogo() {
        return matchIndexLogo;
    }
    public void setMatchIndexLogo(String matchIndexLogo) {
        this.matchIndexLogo = matchIndexLogo;
    }
    public String getMatchIndexPath() {
        return matchIndexPath;
    }
    public void setMatchIndexPath(String matchIndexPath) {
        this.matchIndexPath = matchIndexPath;
    }
    public String getMatchDetailLogo() {
        return matchDetailLogo;
    }
    public void setMatchDetailLogo(String matchDetailLogo) {
        this.matchDetailLogo = matchDetailLogo;
    }
    public String getMatchDetailPath() {
        return matchDetailPath;
    }
    public void setMatchDetailPath(String matchDetailPath) {
        this.matchDetailPath = matchDetailPath;
    }
    public String getCustomUrl() {
        return customUrl;
    }
    public void setCustomUrl(String customUrl) {
        this.customUrl = customUrl;
    }
    public String getCustomPath() {
        return customPath;
    }
    public void setCustomPath(String customPath) {
        this.customPath = customPath;
    }
     
    public String getIsValidate() {
        return isValidate;
    }
    public void setIsValidate(String isValidate) {
        this.isValidate = isValidate;
    }
    public String getIsHot() {
        return isHot;
    }
    public void setIsHot(String isHot) {
        this.isHot = isHot;
    }    
    public String getIsHotName() {
        return isHotName;
    }
    public void setIsHotName(String isHotName) {
        this.isHotName = isHotName;
    }
    public String getMatchYear() {
        return matchYear;
    }
    public void setMatchYear(String matchYear) {
        this.matchYear = matchYear;
    }
    public String getSignUpName() {
        return signUpName;
    }
    public void setSignUpName(String signUpName) {
        this.signUpName = signUpName;
    }
    public String getSignUpExt() {
        return signUpExt;
    }
    public void setSignUpExt(String signUpExt) {
        this.signUpExt = signUpExt;
    }
    public String getSignUpPath() {
        return signUpPath;
    }
    public void setSignUpPath(String signUpPath) {
        this.signUpPath = signUpPath;
    }
    /**
     * Returns null when no page was set, so callers that unbox the value must check it first.
     */
    public Integer getPage() {
        return page;
    }
    public void setPage(Integer page) {
        this.page = page;
    }
    public Integer getRows() {
        return rows;
    }
    public void setRows(Integer rows) {
        this.rows = rows;
    }
    public Integer getSignupNum() {
        return signupNum;
    }
    /**
     * Accepts null, which clears a previously stored count.
     */
    public void setSignupNum(Integer signupNum) {
        this.signupNum = signupNum;
    }
    public String getResult() {
        return result;
    }
    public void setResult(String result) {
        this.result = result;
    }
    public String getScore() {
        return score;
    }
    public void setScore(String score) {
        this.score = score;
    }
	public String getIsVerify() {
        return isVerify;
    }
    public void setIsVerify(String isVerify) {
        this.isVerify = isVerify;
    }
    public String getSignUpDate() {
        return signUpDate;
    }
    public void setSignUpDate(String signUpDate) {
        this.signUpDate = signUpDate;
    }
    /**
     * Returns the primitive count, which is 0 if it was never set.
     */
    public int getRegistrationNumber() {
        return registrationNumber;
    }
    public void setRegistrationNumber(int registrationNumber) {
        this.registrationNumber = registrationNumber;
    }
    public String getSignUpType() {
        return signUpType;
    }
    public void setSignUpType(String signUpType) {
        this.signUpType = signUpType;
    }
    /**
     * May return null, since id is boxed.
     */
    public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getMatchName() {
		return matchName;
	}
	/**
	 * Returns 0 when setMaxUser was never called.
	 */
	public int getMaxUser() {
        return maxUser;
    }
    public void setMaxUser(int maxUser) {
        this.maxUser = maxUser;
    }
    public void setMatchName(String matchName) {
		this.matchName = matchName;
	}
	public String getMatchLogo() {
		return matchLogo;
	}
	public void setMatchLogo(String matchLogo) {
		this.matchLogo = matchLogo;
	}
	public String getMatchPath() {
		return matchPath;
	}
	public void setMatchPath(String matchPath) {
		this.matchPath = matchPath;
	}
	public String getStartDate() {
		return startDate;
	}
	/**
	 * Stores the text unchanged; any date format is accepted.
	 */
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public String getProvinceMeaning() {
        return provinceMeaning;
    }
    /**
     * Does not touch province, so callers set the code and the text together.
     */
    public void setProvinceMeaning(String provinceMeaning) {
        this.provinceMeaning = provinceMeaning;
    }
    public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getCityMeaning() {
        return cityMeaning;
    }
    public void setCityMeaning(String cityMeaning) {
        this.cityMeaning = cityMeaning;
    }
    public String getArea() {
		return area;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public String getAreaMeaning() {
        return areaMeaning;
    }
    public void setAreaMeaning(String areaMeaning) {
        this.areaMeaning = areaMeaning;
    }
    public String getChief() {
		return chief;
	}
	public void setChief(String chief) {
		this.chief = chief;
	}
	public String getHosted() {
		return hosted;
	}
	public void setHosted(String hosted) {
		this.hosted = hosted;
	}
	public String getContact() {
		return contact;
	}
	public void setContact(String contact) {
		this.contact = contact;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getProcessUrl() {
		return processUrl;
	}
	public void setProcessUrl(String processUrl) {
		this.processUrl = processUrl;
	}
	public String getProcessPath() {
		return processPath;
	}
	public void setProcessPath(String processPath) {
		this.processPath = processPath;
	}
	/**
	 * Returns the stored Double as is, possibly null.
	 */
	public Double getRegistrationFee() {
		return registrationFee;
	}
	public void setRegistrationFee(Double registrationFee) {
		this.registrationFee = registrationFee;
	}
	public Double getCashPledge() {
		return cashPledge;
	}
	public void setCashPledge(Double cashPledge) {
		this.cashPledge = cashPledge;
	}
	public String getRules() {
		return rules;
	}
	public void setRules(String rules) {
		this.rules = rules;
	}
	public String getIntroduction() {
		return introduction;
	}
	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}
	public String getNotice() {
		return notice;
	}
	public void setNotice(String notice) {
		this.notice = notice;
	}
	public String getPlace() {
		return place;
	}
	public void setPlace(String place) {
		this.place = place;
	}
	public String getMatchType() {
		return matchType;
	}
	public void setMatchType(String matchType) {
		this.matchType = matchType;
	}
	public String getMatchTypeName() {
		return matchTypeName;
	}
	public void setMatchTypeName(String matchTypeName) {
		this.matchTypeName = matchTypeName;
	}
	public String getMatchStatus() {
		return matchStatus;
	}
	public void setMatchStatus(String matchStatus) {
		this.matchStatus = matchStatus;
	}
	public String getMatchStatusCode() {
		return matchStatusCode;
	}
	/**
	 * Independent of setMatchStatus.
	 */
	public void setMatchStatusCode(String matchStatusCode) {
		this.matchStatusCode = matchStatusCode;
	}
	public String getSportsType() {
		return sportsType;
	}
	public void setSportsType(String sportsType) {
		this.sportsType = sportsType;
	}
	public String getMatchPeople() {
		return matchPeople;
	}
	public void setMatchPeople(String matchPeople) {
		this.matchPeople = matchPeople;
	}
	public String getMatchPeopleMeaning() {
		return matchPeopleMeaning;
	}
	public void setMatchPeopleMeaning(String matchPeopleMeaning) {
		this.matchPeopleMeaning = matchPeopleMeaning;
	}
    public String getNeedSignUpForm() {
        return needSignUpForm;
    }
    /**
     * Stores any string, including null or empty.
     */
    public void setNeedSignUpForm(String needSignUpForm) {
        this.needSignUpForm = needSignUpForm;
    }
    public String getSportsTypeMeaning() {
        return sportsTypeMeaning;
    }
    public void setSportsTypeMeaning(String sportsTypeMeaning) {
        // Changes only the display text, not sportsType.
        this.sportsTypeMeaning = sportsTypeMeaning;
    }

	
}
