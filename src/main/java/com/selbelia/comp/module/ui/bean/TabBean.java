/*
 * Describes one tab: its label, icon, a value string, the Fragment class to show with its argument
 * Bundle, and an untyped extra object. The constructor sets only the icon and label. The other
 * fields are filled through setters or the public fields.
 */
package com.selbelia.comp.module.ui.bean;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

public class TabBean extends SerialBaseBean{

	public static final long serialVersionUID = 2574333187725744251L;
	public String value;               //TAB的值 可通过不同的值来区分不同TAB
    public String icon;			//图标
    public String label;			//标题
    public Class<? extends Fragment> clss;
    public Bundle args;
    public Object extParams;

    /**
     * value starts as "99", so it is never null before setValue is called. clss, args and
     * extParams stay null until they are set.
     */
    public TabBean(String icon, String label) {
		super();
		this.icon = icon;
		this.label = label;
		this.value = "99";
	}

	public Bundle getArgs() {
		return args;
	}
	
	public Class<? extends Fragment> getClss() {
		return clss;
	}
	
	public String getIcon() {
		return icon;
	}
	
	public String getLabel() {
		return label;
	}

	public String getValue() {
		return value;
	}
	public void setValue(String value){
		this.value = value;
	}
	
	public void setArgs(Bundle args) {
		this.args = args;
	}
	
	public void setClss(Class<? extends Fragment> clss) {
		this.clss = clss;
	}
	
	public void setIcon(String icon) {
		this.icon = icon;
	}
	
	public void setLabel(String label) {
		this.label = label;
	}

    public Object getExtParams() {
        return extParams;
    }

    public void setExtParams(Object extParams) {
        this.extParams = extParams;
    }
}
