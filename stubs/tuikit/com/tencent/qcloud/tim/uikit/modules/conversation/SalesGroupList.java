// Stand-in for TUIKit (customised): a customer group an agent serves (from CustomerService/customer/getCustomerGroupList).
package com.tencent.qcloud.tim.uikit.modules.conversation;

public class SalesGroupList {
    private String customerGroupId;

    public String getCustomerGroupId() {
        return customerGroupId;
    }

    public void setCustomerGroupId(String customerGroupId) {
        this.customerGroupId = customerGroupId;
    }

    public void setCustomerGroupName(String customerGroupName) {
    }
}
