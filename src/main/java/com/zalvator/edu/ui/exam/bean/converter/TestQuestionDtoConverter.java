/*
 * Stores a TestQuestionDto list as one JSON string column for GreenDao, converting with Gson both
 * ways.
 */
package com.zalvator.edu.ui.exam.bean.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.zalvator.edu.ui.exam.bean.TestQuestionDto;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Description:题目GreenDao自动转换类
 */
public class TestQuestionDtoConverter implements PropertyConverter<List<TestQuestionDto>, String> {


    @Override
    public List<TestQuestionDto> convertToEntityProperty(String s) {
        if (s == null) {
            return null;
        }
        // The anonymous TypeToken keeps the generic element type so Gson builds TestQuestionDto
        // objects, not plain maps.
        TypeToken<List<TestQuestionDto>> token = new TypeToken<List<TestQuestionDto>>() {
        };
        return new Gson().fromJson(s, token.getType());
    }

    @Override
    public String convertToDatabaseValue(List<TestQuestionDto> s) {
        // Empty lists are stored as null, so they read back as null.
        if (s == null || s.size() == 0) {
            return null;
        }
        return new Gson().toJson(s);
    }
}
