package com.selbelia.comp.shopping.module.domainservice.login;

/**
 * Event: the user logged in (login 1) or out (login 0), with the login token.
 */
public class LoginStatusChangedBean {

    private int login;
    private String ticketTokenid;

    public int isLogin() {
        return login;
    }

    public void setLogin(int login) {
        this.login = login;
    }

    public String getTicketTokenid() {
        return ticketTokenid;
    }

    public void setTicketTokenid(String ticketTokenid) {
        this.ticketTokenid = ticketTokenid;
    }
}
