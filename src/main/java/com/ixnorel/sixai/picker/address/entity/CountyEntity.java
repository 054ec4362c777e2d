package com.ixnorel.sixai.picker.address.entity;

/**
 * 县区信息实体
 */
public class CountyEntity extends AddressEntity {}
