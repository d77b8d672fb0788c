/*
 * Holds one saved game as a unique name, a data string and an id, with Gson mapping each field to
 * the JSON key of the same name. Equality, hash code and string form all depend on the unique name
 * alone, so two saves that share a name count as the same save.
 */
package com.zalvero.rangerschoice;

import com.google.gson.annotations.SerializedName;

public class SavedGame {
    public SavedGame(){
    }

    public SavedGame(String uniqueName, String data, String id){
        setUniqueName(uniqueName);
        setData(data);
        setId(id);
    }

    @Override
    public String toString(){
        return getUniqueName();
    }

    //Unique name, Id of the saved game
    @SerializedName("uniqueName")
    private String mUniqueName;
    public String getUniqueName() { return mUniqueName; }
    public final void setUniqueName(String uniqueName) { mUniqueName = uniqueName; }

    //Saved game
    @SerializedName("data")
    private String mData = "nothing";
    public String getData() {
        return mData;
    }
    public final void setData(String uniqueName) {
        mData = uniqueName;
    }

    //Data id
    @SerializedName("id")
    private String mId;
    public String getId() {
        return mId;
    }
    public final void setId(String id) {
        mId = id;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SavedGame)) {
            return false;
        }
        String otherName = ((SavedGame) o).mUniqueName;
        return mUniqueName == null ? otherName == null : mUniqueName.equals(otherName);
    }

    /** Follows equals: saves with the same unique name have the same hash code. */
    @Override
    public int hashCode() {
        return mUniqueName == null ? 0 : mUniqueName.hashCode();
    }
}
