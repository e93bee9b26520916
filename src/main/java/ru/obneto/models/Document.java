/*
 * Describes a document by numeric id, a separate document id string, type, size and name. All of
 * these are exposed only through getters.
 */
package ru.obneto.models;

public class Document {
    private int id;
    private String document_id;
    private String type;
    private int size;
    private String name;

    public String getName(){
        return this.name;
    }

    public String getDocumentId(){
        return this.document_id;
    }

    public String getType(){
        return this.type;
    }

    public int getSize(){
        return this.size;
    }

    public int getId(){
        return this.id;
    }
}
