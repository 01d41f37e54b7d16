/*
 * Parses a role-data submission into a UserData: the role, server and party keys, which are all
 * required, then optional "balances" and "friends" arrays, then extra keys chosen by "dataType".
 * Required keys are read in a fixed order, and the first one missing or of the wrong type ends
 * parsing at the outer catch. That leaves every later field unset, though the fields read before
 * it are kept. The raw string is kept and returned by toJson.
 */
package com.sky.framework.op.msg;

import com.sky.framework.data.UserBalanceData;
import com.sky.framework.data.UserData;
import com.sky.framework.data.UserFriendData;
import com.sky.framework.def.DefSubmitType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SubmitOpReq.java
 *
 */
public class SubmitOpReq extends OpReqDefault {
    protected UserData userData;
    public SubmitOpReq(String os) {
        super();
        this.originalStr = os;
        try {
            // Invalid JSON or a missing "type" throws before userData is created, so getUserData
            // then returns null.
            JSONObject jsonObject = new JSONObject(os);
            this.type  = jsonObject.getInt("type");

            userData = new UserData();
            userData.setDataType(jsonObject.getInt("dataType"));
            userData.setServerId(jsonObject.getInt("serverId"));
            userData.setServerName(jsonObject.getString("serverName"));
            userData.setRoleId(jsonObject.getString("roleId"));
            userData.setRoleName(jsonObject.getString("roleName"));
            userData.setRoleLevel(jsonObject.getInt("roleLevel"));
            userData.setProfessionId(jsonObject.getInt("professionId"));
            userData.setProfession(jsonObject.getString("profession"));
            userData.setPower(jsonObject.getInt("power"));
            userData.setVip(jsonObject.getInt("vip"));

            userData.setRoleGender(jsonObject.getString("roleGender"));
            userData.setPayTotal(jsonObject.getInt("payTotal"));
            userData.setRemainCoinNum(jsonObject.getInt("remainCoinNum"));
            // partyId must be present, but its value is not used
            jsonObject.getString("partyId");
            userData.setPartyId(0);
            userData.setPartyName(jsonObject.getString("partyName"));
            userData.setPartyRoleId(jsonObject.getInt("partyRoleId"));
            userData.setPartyRoleName(jsonObject.getString("partyRoleName"));
            // The inner try makes "balances" optional: a missing array, or an entry without
            // "balanceid", "balancename" or "balancenum", is ignored and parsing carries on with
            // "friends".
            try {
                JSONArray balancesJSONArray = jsonObject.getJSONArray("balances");
                if(balancesJSONArray!=null && balancesJSONArray.length()>0){
                    List<UserBalanceData> balancesConfigs = new ArrayList<UserBalanceData>();
                    for(int i=0; i<balancesJSONArray.length();i++){
                        JSONObject oneBalance = balancesJSONArray.getJSONObject(i);
                        UserBalanceData userBalanceData = new UserBalanceData();
                        userBalanceData.setBalanceId(oneBalance.getString("balanceid"));
                        userBalanceData.setBalanceName(oneBalance.getString("balancename"));
                        userBalanceData.setBalanceNum(oneBalance.getString("balancenum"));
                        balancesConfigs.add(userBalanceData);
                    }
                    // Set only after every entry has parsed, so a bad entry or an empty array
                    // leaves balancesConfigs as UserData has it; a bad third entry, for example,
                    // drops all three.
                    userData.setBalancesConfigs(balancesConfigs);
                }
            } catch (JSONException e) {

            }

            // Created outside the inner try so the friend list is always set once this point is
            // reached, and it is empty when "friends" is missing or empty.
            List<UserFriendData> friendConfigs = new ArrayList<UserFriendData>();
            try{
                JSONArray friendsJSONArray = jsonObject.getJSONArray("friends");
                if(friendsJSONArray!=null && friendsJSONArray.length()>0){
                    // Each entry needs roleId, intimacy, nexusId and nexusName; if the third entry
                    // lacks one, the two already added are kept and the rest are skipped.
                    for(int i=0; i<friendsJSONArray.length();i++){
                        JSONObject entr = friendsJSONArray.getJSONObject(i);
                        UserFriendData friendData = new UserFriendData();
                        friendData.setRoleId(entr.getString("roleId"));
                        friendData.setIntimacy(entr.getString("intimacy"));
                        friendData.setNexusId(entr.getString("nexusId"));
                        friendData.setNexusName(entr.getString("nexusName"));
                        friendConfigs.add(friendData);
                    }
                }
            } catch (JSONException e) {

            }
            userData.setFriendConfigs(friendConfigs);

            // The type-specific keys are read only after the shared ones, and only for the
            // matching dataType; for a TYPE_TASK submission, a missing "task_status" throws to the
            // outer catch after task_id and task_name are already set.
            if(this.userData.getDataType() == DefSubmitType.TYPE_LEVEL_UP) {  //升级
                this.userData.setRoleLevel(jsonObject.getInt("roleLevel"));
            }

            if(userData.getDataType() == DefSubmitType.TYPE_TASK) { //任务
                this.userData.setTask_id(jsonObject.getInt("task_id"));
                this.userData.setTask_name(jsonObject.getString("task_name"));
                this.userData.setTask_status(jsonObject.getInt("task_status"));
            }

            if(userData.getDataType() == DefSubmitType.TYPE_HONOR) { //荣誉
                this.userData.setHonor_id(jsonObject.getInt("honor_id"));
                this.userData.setHonor_name(jsonObject.getString("honor_name"));
            }

        } catch (JSONException e) {
            // All data read before the failing key stays in userData; only the stack trace is
            // printed, and the object is still constructed.
            e.printStackTrace();
        }
    }
    @Override
    public String toJson() {
        return this.originalStr;
    }

    /**
     * @return 返回 userData
     */
    public UserData getUserData() {
        return userData;
    }
}
