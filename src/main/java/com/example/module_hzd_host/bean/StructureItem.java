/*
 * Describes one character-structure category: its code, display name, proportion text and a list
 * of example characters. StructureButtonAdapter builds its button labels from the code, name and
 * proportion. It calls isEmpty on the proportion, so that value must not be null there.
 */
package com.example.module_hzd_host.bean;

import java.util.List;

public class StructureItem {
    private String structureCode;       // 结构代码
    private String structureName;       // 结构名称
    private String proportion;          // 比例
    /**
     * Stored as the given list, not a copy, so the caller's later changes show through
     * getExamples.
     */
    private List<String> examples;      // 例字列表

    public StructureItem(String structureCode, String structureName, String proportion, List<String> examples) {
        this.structureCode = structureCode;
        this.structureName = structureName;
        this.proportion = proportion;
        this.examples = examples;
    }

    // Getters and Setters
    public String getStructureCode() {
        return structureCode;
    }

    public String getStructureName() {
        return structureName;
    }

    public String getProportion() {
        return proportion;
    }

    public List<String> getExamples() {
        return examples;
    }

    public void setStructureCode(String structureCode) {
        this.structureCode = structureCode;
    }

    public void setStructureName(String structureName) {
        this.structureName = structureName;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public void setExamples(List<String> examples) {
        this.examples = examples;
    }

    @Override
    public String toString() {
        // The examples are printed through the list's own toString, for example [a, b].
        return "StructureItem{" +
                "structureCode='" + structureCode + '\'' +
                ", structureName='" + structureName + '\'' +
                ", proportion='" + proportion + '\'' +
                ", examples=" + examples +
                '}';
    }
}
