#!/usr/bin/env python3
"""Builds the app's resource package with Debian's aapt (aapt1).

Usage: aapt.py <src/main> <unpacked AARs> <target>
Writes <target>/resources.ap_ (what Robolectric loads), <target>/assets and the R classes of the
library packages under <target>/generated-sources/aapt. aapt1 rejects some input that newer
libraries hold, so each library's res/ is copied to <target>/libres with the fixes below. The R.java
that aapt writes for the app itself is not compiled: it is compared with the checked-in R.java, and
the build fails where a resource got another id than the one the checked-in R.java gives it."""
import glob, os, re, shutil, subprocess, sys

main, aars, target = sys.argv[1:4]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.example.studgasurasp"
CALENDAR = "com.github.sundeepk.compactcalendarview"
# The old support library is there for the calendar's classes only; its res/ clashes with androidx.core.
SKIPPED = {"android.support.compat"}


def fix(text, values):
    if values:
        # <id name=".."/> is aapt2 syntax.
        text = re.sub(r"<id name=", '<item type="id" name=', text)
        # A format on an android: attr inside declare-styleable redefines it.
        text = re.sub(r'<attr format="[^"]*" (name="android:)', r"<attr \1", text)
        # android:lStar is newer than the framework aapt knows: keep it as a local attr.
        text = text.replace('name="android:lStar"', 'name="lStar"')
        if 'name="lStar"' in text and "<attr name=\"lStar\" format" not in text:
            text = text.replace("</resources>", '<attr name="lStar" format="float"/></resources>')
    else:
        # aapt1 needs the + on an id that is declared further down the same file.
        text = text.replace('"@id/', '"@+id/')
    return text


def calendar_values(text):
    # The calendar's values.xml repeats the old support library's resources, which clash with
    # androidx.core: keep only its own attrs and styleable.
    kept = re.findall(r'<attr [^>]*name="compactCalendar\w+"[^>/]*>.*?</attr>', text, re.S)
    kept += re.findall(r'<declare-styleable name="CompactCalendarView">.*?</declare-styleable>', text, re.S)
    return "<resources>" + "".join(kept) + "</resources>"


res_dirs, packages = [os.path.join(main, "res")], []
libres = os.path.join(target, "libres")
shutil.rmtree(libres, ignore_errors=True)
for aar in sorted(d for d in glob.glob(os.path.join(aars, "*")) if os.path.isdir(d)):
    manifest = open(os.path.join(aar, "AndroidManifest.xml"), encoding="utf-8").read()
    package = re.search(r'package="([^"]+)"', manifest).group(1)
    res = os.path.join(aar, "res")
    if package in SKIPPED or not os.path.isdir(res) or not os.listdir(res):
        continue
    out = os.path.join(libres, os.path.basename(aar))
    for path in glob.glob(os.path.join(res, "*", "*")):
        folder = os.path.basename(os.path.dirname(path))
        dest = os.path.join(out, folder, os.path.basename(path))
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        if path.endswith(".xml"):
            text = open(path, encoding="utf-8").read()
            if package == CALENDAR:
                text = calendar_values(text)
            open(dest, "w", encoding="utf-8").write(fix(text, folder.startswith("values")))
        else:
            shutil.copy(path, dest)
    res_dirs.append(out)
    packages.append(package)

generated = os.path.join(target, "generated-sources", "aapt")
# The app has no assets: aapt and Robolectric are given an empty folder.
assets = os.path.join(target, "assets")
os.makedirs(assets, exist_ok=True)
shutil.rmtree(generated, ignore_errors=True)
os.makedirs(generated)
command = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
           "-M", os.path.join(main, "AndroidManifest.xml"), "-A", assets, "-I", FRAMEWORK,
           "--extra-packages", ":".join(packages), "-J", generated,
           "-F", os.path.join(target, "resources.ap_")]
for folder in res_dirs:
    command += ["-S", folder]
subprocess.run(command, check=True)

# The app's own R stays the checked-in one: compare, then drop aapt's copy.
app_r = os.path.join(generated, *APP_PACKAGE.split("."), "R.java")


def fields(path):
    found, kind = {}, None
    for line in open(path, encoding="utf-8"):
        match = re.search(r"class (\w+) \{", line)
        if match:
            kind = match.group(1)
        match = re.search(r"static (?:final )?int (\w+) ?= ?(0x[0-9a-f]+|\d+);", line)
        if match and kind not in ("attr", "styleable"):
            found[kind + "." + match.group(1)] = int(match.group(2), 0)
    return found


built = fields(app_r)
checked = fields(os.path.join(main, "java", *APP_PACKAGE.split("."), "R.java"))
wrong = [f"{name}: R.java {checked[name]:#x}, aapt {built[name]:#x}"
         for name in sorted(checked) if name in built and built[name] != checked[name]]
os.remove(app_r)
if wrong:
    sys.exit("Resource ids differ from R.java:\n" + "\n".join(wrong))
