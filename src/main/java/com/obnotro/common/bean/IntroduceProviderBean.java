/*
 * Holds the text and system-requirement list for a product introduction block, plus a position
 * that starts at 4 for every new instance until setPosition changes it.
 */
package com.obnotro.common.bean;

import java.util.List;

public class IntroduceProviderBean {
    private String describ;
    /**
     * Marked transient, so Gson's default settings leave it out of JSON in both directions. It
     * must be set in code after any deserialization.
     */
    private transient Object hardwareConfigurationBean;
    private int position = 4;
    private List<SystemRequirementX> systemRequirementXList;

    public String getDescrib() {
        return describ;
    }

    public Object getHardwareConfigurationBean() {
        return hardwareConfigurationBean;
    }

    public int getPosition() {
        return position;
    }

    public List<SystemRequirementX> getSystemRequirementXList() {
        return systemRequirementXList;
    }

    public void setDescrib(String describ) {
        this.describ = describ;
    }

    public void setHardwareConfigurationBean(Object hardwareConfigurationBean) {
        this.hardwareConfigurationBean = hardwareConfigurationBean;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSystemRequirementXList(List<SystemRequirementX> systemRequirementXList) {
        this.systemRequirementXList = systemRequirementXList;
    }
}
