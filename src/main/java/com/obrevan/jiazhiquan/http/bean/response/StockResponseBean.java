/*
 * Serializable value type whose equals compares all five fields while hashCode uses only four of
 * them.
 */
package com.obrevan.jiazhiquan.http.bean.response;

import java.io.Serializable;
import java.util.Objects;

public class StockResponseBean implements Serializable {
	/**
	 * Fixed UID ties serialized copies to this class shape; changing it makes older copies
	 * unreadable.
	 */
	private static final long serialVersionUID = 12345678998543L;
	private String code;
	private String codeDisplay;
	private String label;
	private String name;
	/**
	 * Public with no accessor, so it is read and written directly; equals and toString include it,
	 * but hashCode does not.
	 */
	public  int    type;

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		StockResponseBean bean = (StockResponseBean) o;
		// The getClass test rejects subclass instances. Objects.equals counts two nulls as equal,
		// so two beans with every string unset and the same type compare equal.
		return type == bean.type && Objects.equals(code, bean.code) && Objects.equals(codeDisplay, bean.codeDisplay) && Objects.equals(name, bean.name) && Objects.equals(label, bean.label);
	}

	public String getCode() {
		return code;
	}

	public String getCodeDisplay() {
		return codeDisplay;
	}

	public String getLabel() {
		return label;
	}

	public String getName() {
		return name;
	}

	@Override
	public int hashCode() {
		// Leaving type out still keeps the equals and hashCode contract, because beans that are
		// equal always share these four fields. Example: beans with code "A", all else alike, and
		// type 1 versus type 2 get the same hash but are not equal.
		return Objects.hash(code, codeDisplay, name, label);
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setCodeDisplay(String codeDisplay) {
		this.codeDisplay = codeDisplay;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		// Prints type inside quotes like the string fields, e.g. type='1'.
		return "StockResponseBean{" + "code='" + code + '\'' + ", codeDisplay='" + codeDisplay + '\'' + ", name='" + name + '\'' + ", label='" + label + '\'' + ", type='" + type + '\'' + '}';
	}
}
