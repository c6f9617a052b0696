/*
 * Holds the detail reply of one application: code and msg give the outcome, and data carries the
 * company, project, contact people, site figures, budget and funding text, and fields named for
 * pictures, forms, licenses, contracts and reports. Every field has only a getter and no setter,
 * so the object holds exactly what was parsed from the reply.
 */
package com.example.marketvertify.model;

/** Reply of spe/system/apply/details: one application with every form field. */
public class ApplyDetailBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    /**
     * Returns whatever the reply held, which is null when it had no data field, so callers should
     * check code before reading fields.
     */
    public DataBean getData() { return data; }

    public static class DataBean {
        private String companyName;
        private String projectName;
        private String projectAddr;
        private String headName;
        private String headPhone;
        private String legalName;
        private String legalPhone;
        /**
         * Areas, years, counts and budgets are kept as the strings received, so nothing is parsed
         * here; a caller must convert them before doing any arithmetic, and must allow for null.
         */
        private String floorArea;
        private String structureArea;
        private String useYear;
        private String buildingTypes;
        /**
         * marketType is the only int in data, so a missing value reads as 0 rather than null.
         */
        private int marketType;
        private String radiationRadius;
        private String serviceNumber;
        private String projectNature;
        private String projectBudget;
        private String businessScope;
        private String fundRaising;
        private String mainService;
        /**
         * The picture, form, license and contract fields are passed on exactly as received;
         * nothing here checks whether they are empty.
         */
        private String effectPicture;
        private String applicationForm;
        private String businessLicense;
        private String leaseContract;
        private String marketInfo;
        private String fundingSources;
        private String openingTime;
        private String managerNumber;
        private String investmentDetails;
        private String siteUse;
        private String moneyInto;
        private String investmentBudget;
        private String households;
        private String creditCode;
        private String applicationReport;
        /**
         * Two separate strings are kept here, a description and a value; nothing links them, so
         * each is read on its own.
         */
        private String epidemicHealthDesc;
        private String epidemicHealth;

        public String getCompanyName() { return companyName; }
        public String getProjectName() { return projectName; }
        public String getProjectAddr() { return projectAddr; }
        public String getHeadName() { return headName; }
        public String getHeadPhone() { return headPhone; }
        public String getLegalName() { return legalName; }
        public String getLegalPhone() { return legalPhone; }
        public String getFloorArea() { return floorArea; }
        public String getStructureArea() { return structureArea; }
        public String getUseYear() { return useYear; }
        public String getBuildingTypes() { return buildingTypes; }
        public int getMarketType() { return marketType; }
        public String getRadiationRadius() { return radiationRadius; }
        public String getServiceNumber() { return serviceNumber; }
        public String getProjectNature() { return projectNature; }
        public String getProjectBudget() { return projectBudget; }
        public String getBusinessScope() { return businessScope; }
        public String getFundRaising() { return fundRaising; }
        public String getMainService() { return mainService; }
        public String getEffectPicture() { return effectPicture; }
        public String getApplicationForm() { return applicationForm; }
        public String getBusinessLicense() { return businessLicense; }
        public String getLeaseContract() { return leaseContract; }
        public String getMarketInfo() { return marketInfo; }
        public String getFundingSources() { return fundingSources; }
        public String getOpeningTime() { return openingTime; }
        public String getManagerNumber() { return managerNumber; }
        public String getInvestmentDetails() { return investmentDetails; }
        public String getSiteUse() { return siteUse; }
        public String getMoneyInto() { return moneyInto; }
        public String getInvestmentBudget() { return investmentBudget; }
        public String getHouseholds() { return households; }
        public String getCreditCode() { return creditCode; }
        public String getApplicationReport() { return applicationReport; }
        public String getEpidemicHealthDesc() { return epidemicHealthDesc; }
        public String getEpidemicHealth() { return epidemicHealth; }
    }
}
