/*
 * Plain data holder for one user profile. It has 27 private fields, a no-argument constructor, an
 * all-fields constructor, and a getter and setter for each field. UserProfileDaoSession registers
 * UserProfileDao for this class. No method validates or converts input, so any value is stored as
 * given, including null strings and negative counts.
 */
package velvilin.dalralio.com.velvilin.ec.database;

public class UserProfile{

    /**
     * profileId is a plain int, so a profile that was never set reads as 0, not null.
     */
    private int profileId ;
    private int age ;
    private String nickname ;
    private String avatarUrl ;
    private String email ;
    private String phone ;
    private String address ;
    private int level ;
    private String signature ;
    private int status ;
    /**
     * birthday is kept as a String, like createdAt, updatedAt and lastLogin further down. No
     * format is parsed or checked anywhere in this class.
     */
    private String birthday ;
    /**
     * followCount and fansCount have no bounds check. A setter stores a negative or overflowed
     * value as it is.
     */
    private int followCount ;
    private int fansCount ;
    private String city ;
    private String province ;
    private String country ;
    private String realName ;

    /**
     * Values are assigned by position to the fields of the same name. Swapping two ints or two
     * Strings at a call site, such as followCount and fansCount, still compiles but fills the
     * wrong fields. The first 17 parameters fill the fields declared above, and the last 10 fill
     * the fields declared after the accessors.
     */
    public UserProfile(int profileId, int age, String nickname, String avatarUrl,
            String email, String phone, String address, int level, String signature,
            int status, String birthday, int followCount, int fansCount,
            String city, String province, String country, String realName,
            String occupation, double latitude, double longitude, String createdAt,
            String updatedAt, String lastLogin, String sourceChannel, int vipLevel,
            int score, int coinCount) {
        this.profileId = profileId;
        this.age = age;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
        this.email = email;
        this.phone = phone;
        this.address = address;
        this.level = level;
        this.signature = signature;
        this.status = status;
        this.birthday = birthday;
        this.followCount = followCount;
        this.fansCount = fansCount;
        this.city = city;
        this.province = province;
        this.country = country;
        this.realName = realName;
        // From here on, the constructor writes fields that are declared at the end of the class.
        // Java allows a constructor body to use a field declared later.
        this.occupation = occupation;
        // Latitude and longitude are taken as doubles with no range check.
        this.latitude = latitude;
        this.longitude = longitude;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.lastLogin = lastLogin;
        this.sourceChannel = sourceChannel;
        this.vipLevel = vipLevel;
        this.score = score;
        this.coinCount = coinCount;
    }

    /**
     * Leaves every int at 0, every double at 0.0 and every String at null until setters fill them.
     */
    public UserProfile() {
    }

    /**
     * Each accessor below only reads or writes its one field. None copies, trims or defaults a
     * value.
     */
    public int getProfileId() {
        return profileId;
    }

    public void setProfileId(int profileId) {
        this.profileId = profileId;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    /**
     * On a no-argument instance this returns 0.0, which cannot be told apart from a real
     * coordinate of zero.
     */
    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getLastLogin() {
        return lastLogin;
    }

    public void setLastLogin(String lastLogin) {
        this.lastLogin = lastLogin;
    }

    public String getSourceChannel() {
        return sourceChannel;
    }

    public void setSourceChannel(String sourceChannel) {
        this.sourceChannel = sourceChannel;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getCoinCount() {
        return coinCount;
    }

    public void setCoinCount(int coinCount) {
        this.coinCount = coinCount;
    }

    /**
     * These ten fields work like the ones at the top despite being declared after the accessors.
     * They also start at Java defaults until the full constructor or a setter sets them.
     */
    private String occupation ;
    private double latitude ;
    private double longitude ;
    private String createdAt ;
    private String updatedAt ;
    private String lastLogin ;
    private String sourceChannel ;
    private int vipLevel ;
    private int score ;
    private int coinCount ;

}
