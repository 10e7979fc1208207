/*
 * Gson maps the JSON field "token" onto this holder's one string, which callers read or replace.
 */
package nl.prinerio.player.model;

import com.google.gson.annotations.SerializedName;

public class NpoSubtoken
{
    @SerializedName("token")
    private String _subtoken;

    public String getSubtoken()
    {
        return _subtoken;
    }

    public void setSubtoken(String subtoken)
    {
        this._subtoken = subtoken;
    }
}
