/*
 * Plain holder for a club's data: address, contact phone, description texts, icon and album, owner
 * details, coordinates, member count, party count per week and party price. Several
 * numeric-looking values, namely city_id, club_user_count and party_price, are stored as strings.
 * The getters and setters copy values with no parsing or checks. lat and lon are doubles that
 * default to 0.0 until set, so an unset club reads as the point 0,0 rather than as missing.
 */
package com.gym.hisport.logic.datamodel;

import com.gym.hisport.frame.datamodel.dmObject;

public class dmclub extends dmObject {
    protected String address;
    protected String album_obj;
    protected String city_id;
    protected String club_phone;
    protected String club_user_count;
    protected String created_at;
    protected String detail;
    protected String icon_url;
    protected String introduction;
    protected double lat;
    protected double lon;
    protected String name;
    protected String owner_icon_url;
    protected int owner_id;
    protected String owner_nickname;
    protected int party_count_per_week;
    protected String party_price;


    public String getAddress() {
        return address;
    }

    public String getAlbum_obj() {
        return album_obj;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getClub_phone() {
        return club_phone;
    }

    public String getClub_user_count() {
        return club_user_count;
    }

    @Override
    public String getCreated_at() {
        return created_at;
    }

    public String getDetail() {
        return detail;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getIntroduction() {
        return introduction;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getName() {
        return name;
    }

    public String getOwner_icon_url() {
        return owner_icon_url;
    }

    public int getOwner_id() {
        return owner_id;
    }

    public String getOwner_nickname() {
        return owner_nickname;
    }

    public int getParty_count_per_week() {
        return party_count_per_week;
    }

    public String getParty_price() {
        return party_price;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAlbum_obj(String album_obj) {
        this.album_obj = album_obj;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setClub_phone(String club_phone) {
        this.club_phone = club_phone;
    }

    public void setClub_user_count(String club_user_count) {
        this.club_user_count = club_user_count;
    }

    /**
     * Writes only this class's created_at field, the same one getCreated_at reads.
     */
    @Override
    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwner_icon_url(String owner_icon_url) {
        this.owner_icon_url = owner_icon_url;
    }

    public void setOwner_id(int owner_id) {
        this.owner_id = owner_id;
    }

    public void setOwner_nickname(String owner_nickname) {
        this.owner_nickname = owner_nickname;
    }

    public void setParty_count_per_week(int party_count_per_week) {
        this.party_count_per_week = party_count_per_week;
    }

    public void setParty_price(String party_price) {
        this.party_price = party_price;
    }
}
