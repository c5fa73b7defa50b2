# AAR classes into target/classes; app and AAR resources linked by aapt.
set -e
cd target
for a in aar/*.aar; do
  unzip -qo "$a" -d "${a%.aar}"
  if [ -f "${a%.aar}/classes.jar" ]; then unzip -qo "${a%.aar}/classes.jar" -d classes; fi
done
packages=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' aar/*/AndroidManifest.xml | paste -sd:)
rm -rf r && mkdir r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S ../src/main/res -A ../src/main/assets $(printf -- '-S %s ' aar/*/res) --extra-packages "$packages" -J r -F app.ap_
