/*
 * Holds one user's account data as public strings: identity fields, sponsor and referral ids,
 * email, gender, a password, and status and message values. Every accessor reads or writes exactly
 * one field with no checks, so unset values read as null.
 */
package com.drabetro.dietkundli.Model;

public class UserInfo {
    public String id,IsValidate,sponsorId,referralId,username,status,message,name,userN,emailId,gender,password;

    /**
     * getEmailid reads emailId. getReferral_id and getSponsorid below likewise differ in spelling
     * from referralId and sponsorId, so searching by field name misses them.
     */
    public String getEmailid() {
        return emailId;
    }

    public String getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    /**
     * Reads the field IsValidate, which keeps its capital I, unlike the other fields.
     */
    public String getIsValidate() {
        return IsValidate;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public String getReferral_id() {
        return referralId;
    }

    public String getSponsorid() {
        return sponsorId;
    }

    public String getStatus() {
        return status;
    }

    public String getUserN() {
        return userN;
    }

    public String getUsername() {
        return username;
    }

    public void setEmailid(String emailid) {
        this.emailId = emailid;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * The parameter ID is stored unchanged in id.
     */
    public void setId(String ID) {
        this.id = ID;
    }

    public void setIsValidate(String isValidate) {
        this.IsValidate = isValidate;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The password is stored as given in a public String field, so it can be read both through
     * getPassword and by direct field access.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public void setReferral_id(String referral_id) {
        this.referralId = referral_id;
    }

    public void setSponsorid(String sponsorid) {
        this.sponsorId = sponsorid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserN(String userN) {
        this.userN = userN;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
