package com.solvifen.stscustomer.model;

import java.util.Locale;

/**
 * One language choice: id, language and country codes, a drawable icon and a shown name. The
 * two-argument form only carries the codes, for comparing a stored choice against the list.
 */
public class LangData {

    private int id;
    private String language;
    private String country;
    private int image;
    private String name;
    private boolean selected;

    public LangData(int id, String language, String country, int image, String name) {
        this.id = id;
        this.language = language;
        this.country = country;
        this.image = image;
        this.name = name;
    }

    public LangData(String language, String country) {
        this.language = language;
        this.country = country;
    }

    public int getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public String getCountry() {
        return country;
    }

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public Locale getLocale() {
        return new Locale(language, country);
    }

    /**
     * Same language and country, case-sensitive: "en"/"id" and "en"/"ID" are different entries.
     */
    public static boolean compare(LangData a, LangData b) {
        return a.getLanguage().equals(b.getLanguage()) && a.getCountry().equals(b.getCountry());
    }
}
