/*
 * Holds a code and a name for one address level; toString returns only the name, so anything that
 * prints the entity shows the name, or null while unset.
 */
package com.ixnorel.sixai.picker.address.entity;

/**
 * 地址信息实体：编码和名称
 */
public class AddressEntity {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
