/*
 * Describes one subtitle track with its base URL, language code, translatable flag and a display
 * name kept in a nested holder of simpleText, all exposed through public fields with plain getters
 * and setters.
 */
package com.lanlevan.musicdownloader.app.ext.model;

public class YTSubtitles {
    public String baseUrl;
    public String languageCode;
    public boolean isTranslatable;

    public SubtitleName name;

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public SubtitleName getName() {
        return name;
    }

    public boolean isTranslatable() {
        return isTranslatable;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setIsTranslatable(boolean translatable) {
        isTranslatable = translatable;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setName(SubtitleName name) {
        this.name = name;
    }

    /**
     * Non-static inner class, so creating one with new needs an enclosing YTSubtitles instance, as
     * in outer.new SubtitleName().
     */
    public class SubtitleName {
        public String simpleText;

        public String getSimpleText() {
            return simpleText;
        }

        public void setSimpleText(String simpleText) {
            this.simpleText = simpleText;
        }
    }

}
