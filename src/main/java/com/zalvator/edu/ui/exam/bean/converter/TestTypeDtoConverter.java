/*
 * Saves a TestTypeDto list into a GreenDao string column as Gson JSON and parses it back when
 * entities load.
 */
package com.zalvator.edu.ui.exam.bean.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.zalvator.edu.ui.exam.bean.TestTypeDto;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class TestTypeDtoConverter implements PropertyConverter<List<TestTypeDto>, String> {
    @Override
    public List<TestTypeDto> convertToEntityProperty(String s) {
        if (s == null) {
            return null;
        }
        TypeToken<List<TestTypeDto>> token = new TypeToken<List<TestTypeDto>>() {
        };
        return new Gson().fromJson(s, token.getType());
    }

    @Override
    public String convertToDatabaseValue(List<TestTypeDto> s) {
        // Null and empty lists both become a null column, and a null column yields null, never an
        // empty list.
        if (s == null || s.size() == 0) {
            return null;
        }
        return new Gson().toJson(s);
    }
}
